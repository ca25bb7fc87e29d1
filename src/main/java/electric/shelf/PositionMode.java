/*
 * Four position modes with no fields or methods.
 */
package electric.shelf;

public enum PositionMode {

    DEFAULT,

    EST,

    OKIN,

    SMART;
}
