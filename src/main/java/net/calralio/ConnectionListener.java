/*
 * Empty interface; it declares no methods, so implementers need none.
 */
package net.calralio;

public interface ConnectionListener{

}
