/*
 * Holds seven public int constants, each assigned once in the static initializer below; being
 * final, none can change after the class is loaded.
 */
package com.google.android.gms.ads.c;

/** Resource identifiers. */
public final class a_2
{
  public static final int s1;
  public static final int s2;
  public static final int s3;
  public static final int s4;
  public static final int s5;
  public static final int s6;
  public static final int s7;
  
  static
  {
    s1 = 2131689540;
    s2 = 2131689541;
    s3 = 2131689542;
    s4 = 2131689543;
    s5 = 2131689544;
    s6 = 2131689545;
    s7 = 2131689546;
  }
}
