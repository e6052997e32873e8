package com.pridator.inandroid.taghazol.data.models;

/**
 * One poet row. Image holds the encoded picture bytes, or null when the poet has none.
 */
public class Poet {
    public int Id;
    public String Name;
    public byte[] Image;
}
