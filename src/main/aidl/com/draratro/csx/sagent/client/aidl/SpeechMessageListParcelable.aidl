package com.draratro.csx.sagent.client.aidl;

parcelable SpeechMessageListParcelable;
