package com.draratro.csx.sagent.text_to_speech_ex_lex;

/**
 * One dictionary entry: how a spelling is to be read.
 */
public class TextToSpeechExLexItem {

    private final String spelling;

    private final String reading;

    public TextToSpeechExLexItem(final String spelling, final String reading) {
        this.spelling = spelling;
        this.reading = reading;
    }

    public String getSpelling() {
        return spelling;
    }

    public String getReading() {
        return reading;
    }
}
