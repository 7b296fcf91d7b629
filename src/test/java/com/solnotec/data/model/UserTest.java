package com.solnotec.data.model;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserTest {

    /** Parsed as Retrofit's Gson converter parses the API's user: favorite_song comes as text or null. */
    @Test
    public void favoriteSongsIsTheCountTheServerGave() {
        Gson gson = new Gson();
        // favorite_song comes as the text "12" and is read as the count 12; null gives 0.
        assertEquals(12, gson.fromJson("{\"id\":1,\"favorite_song\":\"12\"}", User.class).getFavoriteSongs());
        assertEquals(0, gson.fromJson("{\"id\":2,\"favorite_song\":null}", User.class).getFavoriteSongs());
    }
}
