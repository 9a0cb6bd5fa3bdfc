package com.draratro.csx.sagent.text_to_speech_ex_lex;

import java.util.ArrayList;

/**
 * User dictionary for the speech engine: readings for spellings, in the order they were added.
 */
public class TextToSpeechExLex extends ArrayList<TextToSpeechExLexItem> {
}
