/*
 * Empty interface with no methods; implementing it adds no obligations.
 */
package net.calralio;

public interface MessageListener{

}
