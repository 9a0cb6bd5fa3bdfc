set -e
# R for the app, every AAR with resources, and the TTS install-dialog library that reads its own R
EXTRA_PKGS="com.draratro.csx.sagent.client.tts_data_install_dialog_lib"
cd target/aar
S=""; P=""
for a in *.aar; do d=${a%.aar}; mkdir -p $d; (cd $d && jar xf ../$a)
  if [ -d $d/res ] && [ -n "$(ls $d/res)" ]; then S="$S -S target/aar/$d/res"; pk=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1); P="$P:$pk"; fi
  [ "$d" = "${d#androidx.test}" ] && [ -f $d/classes.jar ] && (mkdir -p ../classes && cd ../classes && jar xf ../aar/$d/classes.jar)
done
cd ../..
mkdir -p target/generated-sources/r target/generated-sources/aidl
aapt package -f -m --auto-add-overlay --extra-packages ${P#:}:$EXTRA_PKGS -J target/generated-sources/r -M src/main/AndroidManifest.xml -S src/main/res -A src/main/assets $S -I /usr/share/android-framework-res/framework-res.apk -F target/resources.ap_
if [ -d src/main/aidl ]; then find src/main/aidl -name '*.aidl' | xargs -r -n1 aidl -Isrc/main/aidl -otarget/generated-sources/aidl; fi
