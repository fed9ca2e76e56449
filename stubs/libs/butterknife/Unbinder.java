// Stand-in for butterknife.Unbinder (ButterKnife runtime), called members only.
package butterknife;

/**
 * Undoes a binding: clears the bound fields and listeners.
 */
public interface Unbinder {

    void unbind();

    /** The binding of a class that has none: nothing to undo. */
    Unbinder EMPTY = new Unbinder() {
        @Override
        public void unbind() {
        }
    };
}
