/*
 * Plain holder for one device's label, name, address and status, which defaults to 0.
 */
package app.wall.model;

public class DeviceInfo {
    public String label;
    public String name;
    public String address;
    public int status = 0;
}
