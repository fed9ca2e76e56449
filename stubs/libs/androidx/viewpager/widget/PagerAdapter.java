// Stand-in for androidx.viewpager.widget.PagerAdapter (AndroidX ViewPager library), called members only.
package androidx.viewpager.widget;

import android.view.View;
import android.view.ViewGroup;

/**
 * Supplies the pages of a ViewPager: the pager asks for a page object per position, commits the
 * batch with finishUpdate, and tells page views apart with isViewFromObject.
 */
public abstract class PagerAdapter {

    public abstract int getCount();

    public abstract boolean isViewFromObject(View view, Object object);

    public Object instantiateItem(ViewGroup container, int position) {
        throw new UnsupportedOperationException("Required method instantiateItem was not overridden");
    }

    public void finishUpdate(ViewGroup container) {
    }

    public CharSequence getPageTitle(int position) {
        return null;
    }
}
