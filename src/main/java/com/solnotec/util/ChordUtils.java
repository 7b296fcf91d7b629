/*
 * Transposes chord names embedded in markup text by a number of semitones. changeTone shifts one
 * chord by finding its root in a twelve-note scale and keeping the suffix. transpose scans a
 * string for chord-shaped tokens between delimiters and replaces each one through changeTone,
 * while getFirstChord runs the same scan and only returns the first token that matches. All three
 * rely on the static scales and the pattern regular expression.
 */
package com.solnotec.util;

import java.util.ArrayList;

public class ChordUtils {

    /**
     * Sharp spellings, indexed by semitones above C; changeTone looks here only for roots written
     * with '#'.
     */
    static final ArrayList<String> mScale = new ArrayList<String>(){
        {
            add("C");
            add("C#");
            add("D");
            add("D#");
            add("E");
            add("F");
            add("F#");
            add("G");
            add("G#");
            add("A");
            add("A#");
            add("B");
        }
    };

    /**
     * Flat spellings on the same indices, used for flat and natural roots, so a natural note
     * shifted onto a black key comes out flat.
     */
    static final ArrayList<String> mScale1 = new ArrayList<String>(){
        {
            add("C");
            add("Db");
            add("D");
            add("Eb");
            add("E");
            add("F");
            add("Gb");
            add("G");
            add("Ab");
            add("A");
            add("Bb");
            add("B");
        }
    };
    public static String patternNote = "^[A-G][#b]?";
    public static String pattern3 = "#bm57";
    /**
     * Matches a whole chord token: a letter A to G, an optional '#' or 'b', then any run of m, 5
     * or 7, so "Am7" matches but "Cmaj7" does not.
     */
    public static String pattern = "^[A-G][#b]?[m57]*$";
    public static String pattern2 = "^[A-G][#b]?/[A-G][#b]?$";
    String[] defaultValues = {"abc"};

    public static void main(String[] args) {
    }

    public static String changeTone(String tone, int quantity){

        String nota;
        String pos;

        // The root is one letter plus an optional accidental, and everything after it is kept as
        // the suffix; tone must not be empty.
        if(tone.length() > 1 && (tone.charAt(1) == '#' || tone.charAt(1) == 'b')){
            nota = tone.substring(0, 2);
            pos = tone.substring(2);
        }else{
            nota = tone.substring(0, 1);
            pos = tone.substring(1);
        }

        if(tone.length() > 1 && tone.charAt(1) == '#') {

            int i = 0;
            for (i = 0; i < mScale.size(); i++) {
                if (mScale.get(i).equals(nota)) {
                    // Adding 12 before the second modulo keeps negative shifts in range: "C#m"
                    // moved by -2 gives (1-2)%12 = -1, then 11, so "Bm".
                    return mScale.get(((i + quantity) % 12 + 12) % 12) + pos;
                }
            }
        }

        // Reached for flats, naturals and any sharp not in the sharp scale: "Bb7" by +1 gives "B7"
        // and "C" by +1 gives "Db"; a root in neither scale, such as "Cb", returns null.
        int i = 0;
        for(i=0; i<mScale1.size(); i++){
            if(mScale1.get(i).equals(nota)){
                return mScale1.get(((i+quantity) % 12 + 12) % 12) + pos;
            }
        }

        return null;
    }

    /**
     * Scans markup text for tokens that run up to '<', space, '/' or a non-breaking space and
     * match pattern, and transposes a token only when the next characters look like a chord
     * boundary. The string is rebuilt on each replacement and v moves by the change in length, so
     * the scan goes on right after the new chord.
     */
    public static String transpose(String celula, int position){
        int w = 0;
        int v = 0;

        for(w=0; w<celula.length(); w++){
            if(celula.substring(w,w+1).matches(pattern)){

                for (v = w+1; v < celula.length(); v++) {
                    char caractere = celula.charAt(v);

                    if (caractere == '<' || caractere == ' ' || caractere == '/' || caractere == '\u00A0') {
                            break;
                    }
                }
                // v < length - 1 keeps charAt(v + 1) in range; a token is transposed only before
                // '<', or before a space or non-breaking space that is followed by '<', a note
                // letter or the other kind of space, so a token ending at '/' is left as it is.
                if(celula.substring(w,v).matches(pattern) && v < celula.length() - 1) {
                    if(celula.charAt(v) == '<' ||
                            celula.charAt(v) == ' ' && celula.charAt(v + 1) == '\u00A0' ||
                            celula.charAt(v) == '\u00A0' && celula.charAt(v + 1) == '<' ||
                            celula.charAt(v) == ' ' && celula.charAt(v + 1) == '<' ||
                            celula.charAt(v) == '\u00A0' && celula.charAt(v + 1) <= 'G' && celula.charAt(v + 1) >= 'A' ||
                            celula.charAt(v) == ' ' && celula.charAt(v + 1) <= 'G' && celula.charAt(v + 1) >= 'A' ||
                            celula.charAt(v) == '\u00A0' && celula.charAt(v + 1) == ' '
                            ) {

                        int length = celula.length();
                        celula = celula.substring(0, w) + changeTone(celula.substring(w, v), position) + celula.substring(v, celula.length());
                        // For "C<" shifted by 1 the token becomes "Db", the string grows by one,
                        // and v moves from 1 to 2, still on the '<'.
                        v += celula.length() - length;
                    }

                }
                // Jumping w to v skips the rest of the token, and the loop's w++ then steps past
                // the delimiter.
                w = v;
            }
        }


        return celula;

    }

    public static String getFirstChord(String celula){
        int w = 0;
        int v = 0;
        String acorde = "";

        for(w=0; w<celula.length(); w++){
            if(celula.substring(w,w+1).matches(pattern)){

                for (v = w+1; v < celula.length(); v++) {
                    char caractere = celula.charAt(v);

                    if (caractere == '<' || caractere == ' ' || caractere == '/' || caractere == '\u00A0') {
                        break;
                    }
                }
                acorde = celula.substring(w,v);
                // Unlike transpose, this does not check the characters after the token:
                // "<i>Am7</i>" returns "Am7", while a word such as "Deus" fails the pattern and is
                // skipped whole; null means no token matched.
                if(acorde.matches(pattern)) {
                    return celula.substring(w, v);
                }
                w = v;
            }
        }


        return null;

    }
}
