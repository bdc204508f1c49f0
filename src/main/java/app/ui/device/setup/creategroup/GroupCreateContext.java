/*
 * Holds a single GroupCreateActivity reference in a final field that is set once in the
 * constructor.
 */
package app.ui.device.setup.creategroup;

import com.belroria.ifan.module.device.creategroup.GroupCreateActivity;

/**
 * Holds a reference to the GroupCreateActivity.
 */
public class GroupCreateContext {

    public final GroupCreateActivity activity;

    public GroupCreateContext(GroupCreateActivity groupCreateActivity) {
        this.activity = groupCreateActivity;
    }
}
