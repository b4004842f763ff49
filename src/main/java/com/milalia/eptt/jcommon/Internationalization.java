/*
 * Character checks for user input. One predicate accepts ASCII letters, digits, the period and
 * Latin-1 letters; a table lists those characters; a validator tests whole strings; and a
 * sanitizer replaces anything outside a narrower ASCII set.
 */
package com.milalia.eptt.jcommon;

public class Internationalization
{
  private static char[] VALID_CHARS;
  
  private static boolean isValidChar( char ch )
  {
    // The four Latin-1 ranges skip exactly × (U+00D7) and ÷ (U+00F7).
    return
        ( ch >= 'A' && ch <= 'Z' ) ||
        ( ch >= 'a' && ch <= 'z' ) ||
        ( ch >= '0' && ch <= '9' ) ||
        ( ch == '.' ) ||
        ( ch >= 'À' && ch <= 'Ö' ) ||
        ( ch >= 'Ø' && ch <= 'ß' ) ||
        ( ch >= 'à' && ch <= 'ö' ) ||
        ( ch >= 'ø' && ch <= 'ÿ' );
  }
  
  public static char[] getValidUserInputCharacters()
  {
    if( VALID_CHARS == null )
    {
      // 125 characters pass and are packed at the front; the other 131 slots stay the null
      // character, and the same array is returned on every call.
      VALID_CHARS = new char[256];
      int validCharIndex = 0;
      for(int c = 0; c < 256; c++)
      {
        char asChar = (char)c;
        
        if( isValidChar( asChar ) )
        {
          VALID_CHARS[ validCharIndex ] = asChar;
          validCharIndex++;
        }
      }
    }
    return VALID_CHARS;
  }
  
  public static boolean isStringValidUserInput( String str )
  {
    boolean isStrValidUserInput = true;
    // An empty string counts as valid; a null one throws NullPointerException.
    for( int charCounter = 0; charCounter < str.length(); charCounter++ )
    {
      if (!isValidChar(str.charAt(charCounter)))
      {
        isStrValidUserInput = false;
        break;
      }
    }
    return isStrValidUserInput;
  }
  
  public static String getHomologatedStr(String stringToConvert, String replaceCharsWith)
  {
    if (stringToConvert != null)
    {
      // Keeps the hyphen but replaces accented letters, unlike isValidChar; "Zoë-1" with "_"
      // becomes "Zo_-1". The replacement is a regex replacement, so $ and \ in it are special.
      return stringToConvert.replaceAll("[^A-Za-z0-9.-]", replaceCharsWith);
    }
    else
    {
      return stringToConvert;
    }
  }
}
