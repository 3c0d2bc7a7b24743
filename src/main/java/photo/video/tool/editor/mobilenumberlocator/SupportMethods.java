/*
 * Static string helpers for checking and trimming phone numbers.
 */
package photo.video.tool.editor.mobilenumberlocator;

public class SupportMethods {
	
	static boolean isNumeric(String number)
	{
		// Returns true only if every character lies between '0' and '9'. An empty string returns
		// true, and a '+' or a space returns false.
		int length = number.length();
		for(int i = 0; i < length; i++)
		{
			if(number.charAt(i) < 0x30){
				return false;
			}
			if(number.charAt(i) > 0x39){
				return false;
			}
		}
		return true;
	}
	
	/*
	 * With a leading '+' the first three characters are dropped,
	 * otherwise only the first character.
	 */
	static String stripDialPrefix(String number)
	{
		int length = number.length();
		String ret = "";
		// Empty input throws at charAt(0). "+92300" gives "300", and "0300" also gives "300".
		if(number.charAt(0) == '+')
		{
			for(int i = 3; i < length; i++)
			{
				ret += number.charAt(i);
			}
			return ret;
		}
		else
		{
			for(int i = 1; i < length; i++)
			{
				ret += number.charAt(i);
			}
			return ret;
		}
		
	}
}
