/**
*         Fixes common bad syntax.
*
*         <UL><LI>double spaces replaced with a single space</LI>
*         <LI>month abbreviations followed by a slash replaced with the month number</LI></UL>
*/

public class SloppySyntaxFixer {
  String workString;
  String lowerString;
  String lowerStringFragment;
  int curLoc;

  /**
  * Cleans the string, and returns it (whether it's changed or not)..
  */
  public String clean(String input) {
    if (input.length() == 0) {
      return "";
    }



    // Matching runs on this lowercased copy so months match in any case; both strings get
    // identical edits, keeping indices aligned only while lowercasing keeps the length.
    lowerString = input.toLowerCase();
    workString = input;
    curLoc = 0;

    while (curLoc < workString.length()) {
      setFragment();
      swap("  ", " ");

      swap("/jan/", "01");
      swap("/feb/", "02");
      swap("/mar/", "03");
      swap("/apr/", "04");
      swap("/may/", "05");
      swap("/jun/", "06");
      swap("/jul/", "07");
      swap("/aug/", "08");
      swap("/sep/", "09");
      swap("/oct/", "10");
      swap("/nov/", "11");
      swap("/dec/", "12");

      swap("jan/", "01");
      swap("feb/", "02");
      swap("mar/", "03");
      swap("apr/", "04");
      swap("may/", "05");
      swap("jun/", "06");
      swap("jul/", "07");
      swap("aug/", "08");
      swap("sep/", "09");
      swap("oct/", "10");
      swap("nov/", "11");
      swap("dec/", "12");      

      // Rechecks the last character of an earlier replacement until one space is left, so
      // "a    b" with four spaces becomes "a b".
      while (lowerStringFragment.startsWith("  ")) swap("  ", " ");

      curLoc += 1;
    }
    return workString;
  }
  protected void setFragment() {
    lowerStringFragment = lowerString.substring(curLoc);
  }
  protected void swap(String ifThis, String putThis) {
    if (lowerStringFragment.startsWith(ifThis)) {
      workString = workString.substring(0, curLoc)
        + putThis
          + workString.substring(curLoc + ifThis.length());

      lowerString = lowerString.substring(0, curLoc)
        + putThis
          + lowerString.substring(curLoc + ifThis.length());

      // Lands on the last inserted character so the loop's step moves past it: "jan/5" becomes
      // "015", curLoc 1, then 2.
      curLoc = curLoc + putThis.length() - 1;
      setFragment();
    }
  }
}
