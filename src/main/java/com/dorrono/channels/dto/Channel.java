/*
 * Plain data for one channel row: its name, genre, old number and current number, filled field by
 * field.
 */
package com.dorrono.channels.dto;

public class Channel {

    public String name;
    public String genre;
    public int oldNumber;
    public int number;
}
