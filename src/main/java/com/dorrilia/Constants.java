package com.dorrilia;

import java.util.Arrays;
import java.util.List;

public class Constants {

    // Image endings the picker accepts (matched with endsWith).
    public static final List<String> FORMAT_IMAGE = Arrays.asList(".jpg", ".jpeg", ".png");
}
