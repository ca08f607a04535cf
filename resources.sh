#!/bin/sh
# Makes R and target/res.apk with aapt from src/main/res and the AARs' resources; puts the AARs'
# classes in target/classes.
set -e
cd target
mkdir -p aars r classes
S= P=
for a in aar/*.aar; do
  d=aars/$(basename $a .aar)
  unzip -qo $a -d $d
  [ ! -f $d/classes.jar ] || unzip -qo $d/classes.jar -d classes
  [ ! -f $d/res/values/values.xml ] || sed -i 's|<id name=|<item type="id" name=|' $d/res/values/values.xml
  [ ! -d $d/res ] || S="$S -S $d/res"
  P=$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $S \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages ${P#:} -J r -F res.apk
