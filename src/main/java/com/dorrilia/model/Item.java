/*
 * Holds one entry for the picker grids: a display name, the image file shown for it (a photo, or
 * an album's cover), and the folder path it came from.
 */
package com.dorrilia.model;

public class Item {

    private int id;
    private String name;
    private String pathFile;
    private String pathFolder;

    public Item(String name, String pathFile, String pathFolder) {
        this.name = name;
        this.pathFile = pathFile;
        this.pathFolder = pathFolder;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getPathFile() {
        return pathFile;
    }

    public String getPathFolder() {
        return pathFolder;
    }
}
