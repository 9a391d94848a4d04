#!/usr/bin/env bash
# Build step (run by Maven in generate-sources): unpacks the AARs that Maven copied, puts their
# classes on the class path (target/classes) and has Debian's aapt make R for the app and for each
# library package, with the binary resources that Robolectric reads (target/resources.ap_).
set -e
R=target/generated-sources/r
mkdir -p $R target/classes target/aars
S=; P=
for a in target/aar-files/*.aar; do
  d=target/aars/$(basename $a .aar)
  [ -d $d ] || unzip -qo $a -d $d
  for j in $d/classes.jar $d/libs/*.jar; do
    [ -f $j ] && unzip -qqo $j -d target/classes -x 'META-INF/*'
  done
  [ -d $d/res ] && S="$S -S $d/res"
  [ -s $d/R.txt ] && P="$P:$(grep -o ' package="[^"]*"' $d/AndroidManifest.xml | head -1 | cut -d'"' -f2)"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $S \
  -I "$1" -J $R -F target/resources.ap_ --extra-packages ${P#:}
