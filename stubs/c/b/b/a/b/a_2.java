// Stand-in for the ad SDK's wrapped ad object; the ad service is not rebuilt.
package c.b.b.a.b;

public class a_2 {
}
