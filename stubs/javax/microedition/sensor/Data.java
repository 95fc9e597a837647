/*
 * Stand-in for the phone's Mobile Sensor API (JSR 256), which no package registry serves. The game
 * only declares a field of this type and calls nothing on it.
 */
package javax.microedition.sensor;

public interface Data {
}
