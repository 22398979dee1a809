/*
 * Holds a message as a numeric id plus keys that each keep an ordered list of string values, and
 * turns it into JSON-like text or reads it back. put appends under a key, so a repeated key gains
 * another value. toString writes one value as a string and several as an array, and fromString
 * with parseObj reads both forms back. Each key has its own read cursor, moved forward by nexts
 * and nexti and checked with hasNext and count. findObj scans keys in order but first tries the
 * last key it found.
 */
package org.cocos2dx.lib;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class AndroidTransM 
{
	public int messageId;
	
	private List<AndroidObj> objs; 
	/**
	 * Last object findObj returned; it stays valid because objs is only ever added to.
	 */
	private AndroidObj cachedObj;
	
	public AndroidTransM(int msgId)
	{
		messageId = msgId;
		objs = new ArrayList<AndroidObj>();
		cachedObj = null;
	}
	
	public AndroidTransM()
	{
		messageId = 0;
		objs = new ArrayList<AndroidObj>();
		cachedObj = null;
	}
	
	/**
	 * Parses a message of the form {"MessageId":n,"datas":{...}}.
	 */
	public boolean fromString(String jsonStr)
	{
		boolean result = false;

		String first = "{\"MessageId\":";
		// The prefix must match exactly, with no whitespace; otherwise the method returns false
		// and messageId is unchanged.
		if (jsonStr.startsWith(first))
		{
			int pos = first.length();
			char ch;
			StringBuffer sb = new StringBuffer();
			while (true)
			{
				// Collects the id text up to the first comma; reaching the end of the text first
				// fails.
				ch = charAt(jsonStr, pos);
				if (ch == 0) return result;
				
				if (ch == ',')
				{
					break;
				}
				else
				{
					sb.append(ch);
				}
				
				pos ++;
			}
			
			// A sign makes this false, so negative ids fail; an id like 9999999999 passes but
			// overflows in parseInt, which is caught as a failure.
			if (TextUtils.isDigitsOnly(sb))
			{
				try
				{
					messageId = Integer.parseInt(sb.toString());
				}
				catch (Exception e)
				{
					e.printStackTrace();
					return result;
				}
			}
			else
			{
				return result;
			}
			
			pos ++;
			
			String headOfObjs = "\"datas\":{";
			
			String left = jsonStr.substring(pos);
			// No whitespace may come after the comma. For {"MessageId":7,"datas":{"a":"x"}} the id
			// becomes 7 and parseObj receives "a":"x"}}.
			if (left.startsWith(headOfObjs))
			{
				left = left.substring(headOfObjs.length());
				result = parseObj(left);
			}
		}
		
		return result;
	}
	
	/**
	 * Reads "key":"value" and "key":["v1","v2"] pairs separated by commas and returns true only on
	 * reaching '}'. Array elements are put one at a time under the same key, so "k":["a","b"]}
	 * gives k the two values a and b and returns true. Values put before a failure stay in the
	 * message.
	 */
	boolean parseObj(String left)
	{
		boolean result = false;
		int pos = 0;
		char ch;
		do
		{
			ch = charAt(left, pos);
			if (ch == 0) break;			
			// A brace right away is an empty datas object and counts as success.
			if (ch == '}')
			{
				result = true;
				break;
			}
			StringBuffer sb = new StringBuffer();
			pos = parseString(left, pos, sb);
			if (pos < 0) break;
			
			ch = charAt(left, pos);
			// Whitespace is not allowed around ':' or ','.
			if (ch != ':') return result;
			
			pos++;
			ch = charAt(left, pos);
			
			String key = sb.toString();
			
			if (ch == '"')
			{
				sb = new StringBuffer();
				pos = parseString(left, pos, sb);
				if (pos < 0) break;
				put(key, sb.toString());
			}
			else if (ch == '[')
			{
				pos++;
				do 
				{
					ch = charAt(left, pos);
					if (ch == 0) break;
					// An empty array adds no values, so the key is not created.
					if (ch == ']')
					{
						pos ++;
						break;
					}
					
					sb = new StringBuffer();
					pos = parseString(left, pos, sb);
					if (pos < 0) return result;
					put(key, sb.toString());
					
					ch = charAt(left, pos);
					if (ch == ',')
					{
						pos ++;
					}
					else if (ch == ']')
					{
						pos ++;
						break;
					}
					else 
					{
						return result;
					}
				} while (true);
				
				// If the text ends inside an array, ch is 0 here and the result stays false.
				if (ch == 0) break;
			}
			else
			{
				return result;
			}
			
			ch = charAt(left, pos);
			// After a pair, only a comma continues; anything else ends the loop, and success
			// depends on whether it was '}'.
			if (ch == ',')
			{
				pos ++;
			}
			else
			{
				break;
			}
		} while (true);
		
		if (ch == '}')
		{
			result = true;
		}
		
		return result;
	}
	
	// Returns the character at pos, or 0 past the end of the text, which ends each parse loop
	private static char charAt(String left, int pos)
	{
		return pos < left.length() ? left.charAt(pos) : 0;
	}
	
	// Reads a quoted string at pos into sb, handling \" and \\ escapes; returns the index after the closing quote or -1
	int parseString(String left, int pos, StringBuffer sb)
	{
		char ch = charAt(left, pos);
		if (ch != '"') return -1;
		
		pos ++;
		boolean escaped = false;
		do
		{
			ch = charAt(left, pos);
			// An unterminated string returns -1.
			if (ch == 0) break;
			if (ch == '"')
			{
				if (escaped)
				{
					sb.append(ch);
					escaped = false;
				}
				else
				{
					pos ++;
					return pos;
				}
			} 
			else if (ch == '\\')
			{
				if (escaped)
				{
					sb.append(ch);
				}
				escaped = !escaped;
			}
			else
			{
				// Any escape other than \" or \\ (for example \n) fails.
				if (escaped) break;
				
				sb.append(ch);
			}			
			
			pos ++;
		} while(true);
		
		return -1;
	}
	
	public String toString()
	{
		StringBuffer sb = new StringBuffer();
		sb.append("{\"MessageId\":");
		sb.append(messageId);
		sb.append(",\"datas\":{");
		
		// Keys are written in the order they were first put.
		for (int i = 0; i < objs.size(); ++i)
		{
			if (i != 0)
			{
				sb.append(",");
			}
			sb.append(objs.get(i).toString());
		}
		
		sb.append("}}");
		
		return sb.toString();
	}
	
	private static class AndroidObj
	{
		public String key;
		public List<String> values;
		
		private int index;
		
		public AndroidObj(String k)
		{
			key = k;
			values = new ArrayList<String>();
			index = 0;
		}
		
		public boolean isEqualKey(String k)
		{
			return key.equals(k);
		}
		
		public String nexts()
		{
			// Returns null once the values run out; the cursor never moves back, so each value is
			// read once.
			if (!hasNext()) return null;
			return values.get(index++);
		}
		
		public int nexti()
		{
			String value = nexts();
			if (null != value)
			{
				// A missing, signed or overflowing value gives 0, the same as a real zero.
				if (TextUtils.isDigitsOnly(value))
				{
					try
					{
						return Integer.parseInt(value);
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
				}
			}
			return 0;
		}
		
		public boolean hasNext()
		{
			return index < values.size();
		}
		
		public void add(String str)
		{
			values.add(str);
		}
		
		public void add(int i)
		{
			values.add(Integer.toString(i));
		}
		
		public String toString()
		{
			StringBuffer sb = new StringBuffer();
			sb.append("\"");
			sb.append(escape(key));
			sb.append("\":");
			int cnt = values.size();
			// One value is written as a plain string and two or more as an array, the forms
			// parseObj reads back.
			if (cnt == 1)
			{
				sb.append("\"");
				sb.append(escape(values.get(0)));
				sb.append("\"");
			}
			else if (cnt == 0)
			{
				sb.append("\"\"");
			}
			else
			{
				sb.append("[");
				for (int i = 0; i < cnt; ++i)
				{
					if (i != 0)
					{
						sb.append(",");
					}
					sb.append("\"");
					sb.append(escape(values.get(i)));
					sb.append("\"");
				}
				sb.append("]");
			}
			return sb.toString();
		}
		
		// Writes \ and " with the escapes that parseString reads back
		private static String escape(String str)
		{
			return str.replace("\\", "\\\\").replace("\"", "\\\"");
		}
	}
	
	private AndroidObj findObj(String k)
	{
		if (null != cachedObj)
		{
			if (cachedObj.isEqualKey(k))
			{
				return cachedObj;
			}
		}
		for (int i = 0; i < objs.size(); ++i)
		{
			AndroidObj obj = objs.get(i);
			if (obj.isEqualKey(k))
			{
				cachedObj = obj;
				return cachedObj;
			}
		}
		return null;
	}
	
	public void put(String key, String value)
	{
		AndroidObj obj = findObj(key);
		if (null != obj)
		{
			obj.add(value);
		}
		else
		{
			obj = new AndroidObj(key);
			obj.add(value);
			objs.add(obj);
		}
	}
	
	public void put(String key, int value)
	{
		AndroidObj obj = findObj(key);
		if (null != obj)
		{
			obj.add(value);
		}
		else
		{
			obj = new AndroidObj(key);
			obj.add(value);
			objs.add(obj);
		}
	}
	
	public int count(String key)
	{
		AndroidObj obj = findObj(key);
		// Counts all values under the key, whether or not they have been read.
		return null == obj ? 0 : obj.values.size();
	}
	
	public boolean hasNext(String key)
	{
		AndroidObj obj = findObj(key);
		if (null == obj)
		{
			return false;
		}
		else
		{
			return obj.hasNext();
		}
	}
	
	public String nexts(String key)
	{
		AndroidObj obj = findObj(key);
		if (null == obj)
		{
			return null;
		}
		else
		{
			return obj.nexts();
		}
	}
	
	public int nexti(String key)
	{
		AndroidObj obj = findObj(key);
		if (null == obj)
		{
			return 0;
		}
		else
		{
			return obj.nexti();
		}
	}
	
	public boolean exists(String key)
	{
		AndroidObj obj = findObj(key);
		return null != obj;
	}
}
