package com.pridator.inandroid.taghazol.data.models;

/**
 * One poetry row, belonging to the poet whose id is PoetId.
 */
public class Poetry {
    public int Id;
    public int PoetId;
    public String Caption;
    public String Body;
}
