/*
 * Empty interface declaring no methods for implementers to provide.
 */
package net.calralio;

public interface StatusListener {

}
