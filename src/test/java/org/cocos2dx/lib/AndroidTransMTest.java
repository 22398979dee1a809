/*
 * Checks AndroidTransM's strict message form and its reading. A message is MessageId then datas,
 * with no spaces, and each value is a string or an array of strings. Reads go through one cursor
 * per key.
 */
package org.cocos2dx.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The game's message form. */
public class AndroidTransMTest
{
	private static final String MESSAGE = "{\"MessageId\":5,\"datas\":{\"a\":[\"x\",\"y\",\"z\"],\"b\":\"w\"}}";

	@Test
	public void parsesReadsAndWritesBackAMessage()
	{
		AndroidTransM m = new AndroidTransM();
		assertTrue(m.fromString(MESSAGE));
		assertEquals(5, m.messageId);
		assertEquals(3, m.count("a"));
		assertEquals(1, m.count("b"));
		assertEquals(0, m.count("zzz"));
		assertFalse(m.exists("zzz"));
		// Each key keeps its own cursor, so reading b between reads of a does not move a.
		assertEquals("x", m.nexts("a"));
		assertEquals("w", m.nexts("b"));
		assertEquals("y", m.nexts("a"));
		assertEquals("z", m.nexts("a"));
		assertFalse(m.hasNext("a"));
		assertNull(m.nexts("a"));
		// Reading values does not change the output, which matches the input exactly.
		assertEquals(MESSAGE, m.toString());
	}

	@Test
	public void refusesOtherForms()
	{
		AndroidTransM m = new AndroidTransM(9);
		assertFalse(m.fromString("{ \"MessageId\":1,\"datas\":{}}"));
		assertFalse(m.fromString("{\"MessageId\":1a,\"datas\":{}}"));
		// A failed parse leaves the earlier messageId in place.
		assertEquals(9, m.messageId);
		assertFalse(m.fromString("{\"MessageId\":1,\"datas\":{\"a\":1}}"));
		assertFalse(m.fromString("{\"MessageId\":1"));
		assertFalse(m.fromString("{\"MessageId\":1,\"datas\":{\"a\":\"x"));
	}

	@Test
	public void readsOnlyTheQuoteAndBackslashEscapes()
	{
		AndroidTransM m = new AndroidTransM();
		// The message holds q\"t\\s, which decodes to q"t\s.
		assertTrue(m.fromString("{\"MessageId\":1,\"datas\":{\"a\":\"q\\\"t\\\\s\"}}"));
		assertEquals("q\"t\\s", m.nexts("a"));
		assertFalse(new AndroidTransM().fromString("{\"MessageId\":1,\"datas\":{\"a\":\"\\n\"}}"));
	}

	@Test
	public void nextiReadsDigitsOnly()
	{
		AndroidTransM m = new AndroidTransM(2);
		m.put("n", "-3");
		m.put("n", 42);
		// The value "-3" gives 0, because a minus sign is not a digit. A put of the int 42 is
		// stored and written back as the string "42", and two puts on one key make an array.
		assertEquals(0, m.nexti("n"));
		assertEquals(42, m.nexti("n"));
		assertEquals("{\"MessageId\":2,\"datas\":{\"n\":[\"-3\",\"42\"]}}", m.toString());
	}
}
