package com.landetia.taraftartv;

/** The film search: FlmKn's screen opened with no category, so it lists and searches every film. */
public class FlmKnSrc extends FlmKn {
}
