package app.permission;

/**
 * The outcome of one runtime permission request.
 */
public class PermissionResult {

    public final String name;
    public final boolean granted;
    /**
     * True when the user denied it but may still be asked again; false after "don't ask again"
     * (and for granted permissions).
     */
    public final boolean shouldShowRequestPermissionRationale;

    public PermissionResult(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }

    @Override
    public String toString() {
        return "PermissionResult{name='" + name + "', granted=" + granted
                + ", shouldShowRequestPermissionRationale=" + shouldShowRequestPermissionRationale + '}';
    }
}
