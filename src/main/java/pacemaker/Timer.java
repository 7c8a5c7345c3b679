/*
 * Holds one mutable integer timestamp, set by the package-private constructor.
 */
package pacemaker;

/*
 * This class declares a Timer object with a timestamp variable.
 * */

class Timer {
public int timestamp;
Timer(int timestamp) {
	this.timestamp = timestamp;
}

}
