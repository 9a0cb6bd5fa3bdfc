package com.draratro.csx.sagent.client.aidl;

parcelable AvailableSpeechRecognizerEngineParcelable;
