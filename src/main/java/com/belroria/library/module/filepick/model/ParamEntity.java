package com.belroria.library.module.filepick.model;

import java.io.Serializable;

/**
 * Settings of one file pick, passed to {@link com.belroria.library.module.filepick.ui.LFilePickerActivity}
 * under the extra "param".
 */
public class ParamEntity implements Serializable {
    /** True: files are ticked and returned with the button; false: a tap returns one file. */
    public boolean multiMode = true;
    /** Text of the select button instead of "Selected". */
    public String addText;
    public int iconStyle;
    /** File name endings offered (null or empty: all files). */
    public String[] fileTypes;
    /** Shown when the button is pressed with nothing selected. */
    public String notFoundMessage;
    /** Largest number of files to return (0 or less: no limit). */
    public int maxCount;
    /** True: files are picked; false: the current folder is picked. */
    public boolean chooseFileMode = true;
    /** First folder shown (null: the external storage root). */
    public String startPath;
    /** Smallest file size offered, in bytes (0 or less: any). */
    public long fileSize;
    public boolean showHidden;
}
