/*
 * Checks that RingBuffer keeps byte order across wrap-around and growth, that reads leave contents
 * in place while getAll drains them, and that out-of-range calls throw.
 */
package com.jalravia.util;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

class RingBufferTest {

    @Test
    void keepsOrderWhenItWrapsAndWhenItGrows() {
        RingBuffer buffer = new RingBuffer(4);
        buffer.put(new byte[]{1, 2, 3});
        // Dropping the two oldest bytes leaves only 3 at the front.
        buffer.del(2);
        buffer.put(new byte[]{4, 5, 6});
        // head has moved past the start, so 3..6 wrap round the array
        assertEquals(4, buffer.getCapacity());
        assertArrayEquals(new byte[]{3, 4, 5, 6}, buffer.read(0, 4));

        // Six bytes no longer fit in four slots, so capacity grows to 8 with order kept.
        buffer.put(new byte[]{7, 8});
        assertEquals(8, buffer.getCapacity());
        // read only peeks, while getAll removes everything, so size ends at 0.
        assertEquals(3, buffer.read(0));
        assertArrayEquals(new byte[]{3, 4, 5, 6, 7, 8}, buffer.getAll());
        assertEquals(0, buffer.getSize());
    }

    @Test
    void refusesToReachPastItsContents() {
        RingBuffer buffer = new RingBuffer(4);
        assertThrows(IllegalStateException.class, buffer::get);
        buffer.put(new byte[]{1, 2});
        assertThrows(IndexOutOfBoundsException.class, () -> buffer.del(3));
        assertThrows(IndexOutOfBoundsException.class, () -> buffer.read(2));
        assertThrows(IndexOutOfBoundsException.class, () -> buffer.read(-1));
        assertThrows(IndexOutOfBoundsException.class, () -> buffer.read(0, 3));
        // None of the failed calls above removed or changed the two stored bytes.
        assertArrayEquals(new byte[]{1, 2}, buffer.getAll());
    }
}
