package com.solnotec.data.model;

import io.realm.RealmObject;

/**
 * Realm-stored article; the no-argument constructor is kept for Realm to create instances.
 */
public class Article extends RealmObject {
    // The identifier for this article
    private String id;

    // The title of the article
    private String title;

    // The imageUrl of the article
    private String imageUrl;

    // The article content
    private String article;

    // The devotional content
    private String devotional;

    public Article() {
    }
}
