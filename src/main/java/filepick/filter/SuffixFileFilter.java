package filepick.filter;

import java.io.File;
import java.io.FileFilter;

/**
 * Accepts every directory so the user can keep browsing, and accepts a file whose name ends with
 * any given suffix in all-lowercase or all-uppercase form, so "pdf" matches a.pdf and a.PDF but
 * not a.Pdf. A null or empty suffix array accepts every file.
 */
public class SuffixFileFilter implements FileFilter {
    //定义一个成员变量充当后缀名
    public String[] suffixes;

    //定义带参的构造
    public SuffixFileFilter(String[] suffixes) {
        this.suffixes = suffixes;
    }

    @Override
    public boolean accept(File pathname) {
        // 文件夹
        if (pathname.isDirectory()) {
            return true;
        }
        if (suffixes!=null&&suffixes.length>0) {
            for (int i = 0; i < suffixes.length; i++) {
                if (pathname.getName().endsWith(suffixes[i].toLowerCase())
                        || pathname.getName().endsWith(suffixes[i].toUpperCase())) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
}
