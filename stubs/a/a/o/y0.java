/*
 * Stand-in for the appcompat class that holds the flag TextActivity sets at class load (b).
 * appcompat is not on the class path here, and nothing reads the flag.
 */
package a.a.o;

public class y0 {

    public static boolean b;
}
