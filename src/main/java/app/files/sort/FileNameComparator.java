/*
 * Orders Files with directories before plain files, then by name ignoring case; a pair that is
 * neither directory nor file, such as a missing path, falls through to the name comparison.
 */
package app.files.sort;

import java.io.File;
import java.util.Comparator;

public class FileNameComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        File f1 = (File) o1;
        File f2 = (File) o2;

        if (f1 == f2)
            return 0;
        if (f1.isDirectory() && f2.isFile())
            return -1;
        if (f1.isFile() && f2.isDirectory())
            return 1;
        return f1.getName().compareToIgnoreCase(f2.getName());
    }
}
