#!/bin/bash
# Resource step, run by Maven (exec-maven-plugin, phase generate-sources) in ${basedir}.
# 1. AARs (copied by maven-dependency-plugin to target/aar/{main,test}): classes.jar is unzipped
#    into target/classes or target/test-classes, res/ is compiled with aapt2.
# 2. src/main/res is compiled and linked with Debian's aapt2 against framework-res.apk, keeping the
#    ids of the hand-written src/main/java/com/bradevik/R.java (--stable-ids, built in two passes so
#    that R.java field names like Theme_Transparent find the resource Theme.Transparent).
# 3. R classes of the AAR packages whose classes use them go to target/generated-sources/aapt
#    (com/bradevik/R.java from aapt2 is dropped: the hand-written one stays).
# 4. target/test-classes/com/android/tools/test_config.properties tells Robolectric where it all is.
set -euo pipefail
PKG=com.bradevik
FW=/usr/share/android-framework-res/framework-res.apk
T=target/aapt GEN=target/generated-sources/aapt
rm -rf "$T" "$GEN"
mkdir -p "$T/aar" "$GEN" target/classes target/test-classes/com/android/tools

libs=() extra=(cn.norrodex.quicker)  # cn.norrodex.quicker.R: TwoSelectButton's styleable and layout
for scope in main test; do
  out=target/classes; [ $scope = test ] && out=target/test-classes
  for aar in target/aar/$scope/*.aar; do
    [ -e "$aar" ] || continue
    n=$(basename "$aar" .aar); x=$T/aar/$n
    unzip -qo "$aar" -d "$x"
    for j in "$x"/classes.jar "$x"/libs/*.jar; do
      [ -e "$j" ] && unzip -qo "$j" -d "$out"
    done
    if [ -n "$(ls -A "$x/res" 2>/dev/null)" ]; then
      aapt2 compile --dir "$x/res" -o "$T/$n.flata"
      libs+=(-R "$T/$n.flata")
    fi
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -1)
    if [ -e "$x/classes.jar" ] && [ "$(unzip -p "$x/classes.jar" | grep -ac "${p//.//}/R\\$")" != 0 ]; then
      extra+=("$p")
    fi
  done
done

aapt2 compile --dir src/main/res -o "$T/app.flata"
link=(aapt2 link -I "$FW" --manifest src/main/AndroidManifest.xml --auto-add-overlay
      "${libs[@]}" -R "$T/app.flata")
[ -d src/main/assets ] && link+=(-A src/main/assets)

# pass 1: learn the real resource names
"${link[@]}" -o "$T/pass1.apk" --emit-ids "$T/pass1-ids.txt"

# every hand-written R.java (app + library ones): "type/field 0xid" (styleable skipped; hex or decimal)
find src/main/java -name R.java | sort | xargs awk '
     / class [A-Za-z_]+ *\{/ { t = $0; sub(/.* class /, "", t); sub(/ *\{.*/, "", t); next }
     t != "styleable" && match($0, /int [A-Za-z0-9_]+ *= *(0x[0-9a-fA-F]+|[0-9]+) *;/) {
       s = substr($0, RSTART + 4, RLENGTH - 5); gsub(/ /, "", s); split(s, a, "=")
       v = a[2]; if (v !~ /^0x/) v = sprintf("0x%08x", v)
       print t "/" a[1], tolower(v) }' | sort -u > "$T/rjava.txt"
awk '$1 == k { print "aapt.sh: R.java files disagree on " k ": " v " / " $2; bad = 1 } { k = $1; v = $2 }
     END { exit bad }' "$T/rjava.txt"

# stable ids: resources found in the table get R.java's id; other R.java ids are only reserved
awk -v pkg="$PKG" 'FNR == NR { id[$1] = $2; next }
     { name = $1; sub(/^[^:]*:/, "", name); key = name; gsub(/[.:-]/, "_", key)
       if (key in id) { print pkg ":" name " = " id[key]; used[key] = 1 } }
     END { for (k in id) if (!(k in used)) print pkg ":" k " = " id[k] }' \
  "$T/rjava.txt" "$T/pass1-ids.txt" > "$T/stable-ids.txt"

# pass 2: the real link
"${link[@]}" -o "$T/resources.apk" --stable-ids "$T/stable-ids.txt" --emit-ids "$T/ids.txt" \
  --java "$T/java" ${extra[@]:+--extra-packages "$(IFS=:; echo "${extra[*]}")"}

# check: every resource that R.java names has R.java's id
awk 'FNR == NR { id[$1] = $2; next }
     { name = $1; sub(/^[^:]*:/, "", name); key = name; gsub(/[.:-]/, "_", key)
       if ((key in id) && id[key] != tolower($3)) { print "aapt.sh: " name " got " $3 ", R.java says " id[key]; bad = 1 } }
     END { exit bad }' "$T/rjava.txt" "$T/ids.txt"

rm -f "$T/java/${PKG//.//}/R.java"
cp -r "$T/java/." "$GEN/"

cat > target/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.apk
android_custom_package=$PKG
EOF
