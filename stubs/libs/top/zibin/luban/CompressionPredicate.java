package top.zibin.luban;

/**
 * Stand-in for Luban's CompressionPredicate: says whether a path is to be compressed; paths it
 * refuses are passed on unchanged.
 */
public interface CompressionPredicate {

    boolean apply(String path);
}
