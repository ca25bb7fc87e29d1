/*
 * Empty abstract base type with no declared members.
 */
package com.evrebex.vman;

public abstract class Xbug {

}
