package com.draratro.mic.view;

/**
 * Recognition states with a debug button each. NUM is the count and stays last.
 */
enum RecognizeState {
    START_RECOGNIZE,
    FINISH_RECOGNIZE,
    PROCESSING,
    NUM,
}
