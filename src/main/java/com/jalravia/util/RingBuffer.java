/*
 * A growable FIFO queue of bytes over an array with one slot kept unused, so head equal to tail
 * means empty. Bytes enter at tail via put and leave from head via get, getAll or del, while read
 * peeks without removing; reSize unrolls the contents to start at index 0.
 */
package com.jalravia.util;

public class RingBuffer {
    private static final int DEFAULT_SIZE = 1024;
    private byte[] data;
    private int size = 0;
    private int head = 0;
    private int tail = 0;

    public RingBuffer() {
        this(DEFAULT_SIZE);
    }

    public RingBuffer(int capacity) {
        // The extra slot tells full from empty: capacity 3 gives an array of 4, and after three
        // puts from head 0 tail is 3, and (3+1)%4 equals head, so full.
        data = new byte[capacity + 1];
    }

    /**
     * 获取缓冲区容量
     *
     * @return 容量
     */
    public int getCapacity() {
        return data.length - 1;
    }

    /**
     * 获取当前缓冲区内元素的个数
     *
     * @return 元素个数
     */
    public int getSize() {
        return size;
    }

    /**
     * 判断缓冲区是否已经空了
     *
     * @return 空了吗？
     */
    private Boolean isEmpty() {
        return head == tail;
    }

    /**
     * 判断缓冲区是否已经满了
     *
     * @return 满了吗？
     */
    private Boolean isFull() {
        return ((tail + 1) % data.length) == head;
    }

    /**
     * 队列添加元素
     *
     * @param v 添加的元素
     */
    public void put(byte v) {


        if (isFull()) {
            // Doubling before the write keeps the spare slot: a full buffer of capacity 3 becomes
            // capacity 6 with the three bytes at indexes 0 to 2.
            reSize(getCapacity() * 2);
        }

        data[tail] = v;
        tail = (tail + 1) % data.length;
        size++;
    }

    /**
     * 队列添加元素
     *
     * @param vs 添加的元素数组
     */
    public void put(byte[] vs) {
        for (int i = 0; i < vs.length; i++) {
            put(vs[i]);
        }
    }

    /**
     * 获取队列头部的一个元素
     *
     * @return 获取的元素
     */
    public byte get() {
        if (isEmpty()) {
            throw new IllegalStateException("Cannot get from ring buffer.");
        }

        byte result = data[head];
        head = (head + 1) % data.length;
        size--;
        return result;
    }

    public byte[] getAll() {
        if (isEmpty()) {
            new IllegalAccessException("Cannot get from ring buffer.");
        }
        byte[] newData = new byte[size];

        //copy array
        for (int i = 0; i < size; i++) {
            // Copies the live bytes in order, wrapping past the array end; head then moves to
            // where tail is, leaving the buffer empty.
            newData[i] = data[(i + head) % data.length];
        }
        head = (head + size) % data.length;
        size = 0;
        return newData;
    }

    /**
     * 获取队列中指定下标的元素
     *
     * @param index 获取元素的下标
     * @return 获取到的元素
     */
    public byte read(int index) {
        if (isEmpty()) {
            throw new IllegalStateException("Cannot get from ring buffer.");
        }
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("Parameter range error.");
        }

        // The logical index counts from head: with head 3 in an array of 4, index 1 maps to slot
        // 0.
        index = (head + index) % data.length;
        byte result = data[index];
        return result;
    }

    /**
     * 通过下标范围来获取队列中的元素
     *
     * @param from 获取范围的起始下标，包含
     * @param to   获取范围的结束下标，不包含
     * @return 获取到的元素
     */
    public byte[] read(int from, int to) {
        if (isEmpty()) {
            throw new IllegalStateException("Cannot get from ring buffer.");
        }
        if (from >= to) {
            new IllegalAccessException("'from' must be less than 'to'.");
        }
        if (from < 0 || to > size) {
            throw new IndexOutOfBoundsException("Parameter range error.");
        }

        byte[] result = new byte[to - from];
        for (int i = 0; i < result.length; i++) {
            int index = (head + from + i) % data.length;
            result[i] = data[index];
        }
        return result;
    }

    /**
     * 从头部删除元素
     */
    public void del(int dsize) {
        if (isEmpty()) {
            new IllegalAccessException("Cannot get from ring buffer.");
        }
        if (dsize > size) {
            throw new IndexOutOfBoundsException("Parameter dsize range error.");
        }

        // Drops dsize bytes from the front without touching their contents; tail stays put.
        head = (head + dsize) % data.length;
        size -= dsize;

    }

    /**
     * 调整大小
     *
     * @param capacity 缓冲区容量
     */
    public void reSize(int capacity) {
        byte[] newData = new byte[capacity + 1];

        //copy array
        for (int i = 0; i < size; i++) {
            // Byte i of the queue lands at slot i, so after the copy head is 0 and tail equals
            // size.
            newData[i] = data[(i + head) % data.length];
        }

        data = newData;
        head = 0;
        tail = size;
    }

}
