#!/usr/bin/env python3
"""The Android build steps that Maven has no plugin for; exec-maven-plugin runs this in generate-sources.

1. Puts each AAR's classes (classes.jar and libs/*.jar) into target/classes, and those of the test-only
   AARs into target/test-classes, so that kotlinc, javac and surefire see them.
2. Links src/main/res with the AARs' res by Debian's aapt into target/resources.ap_, the resource
   package that Robolectric loads (named in com/android/tools/test_config.properties).
3. Writes each library package's R from the linked table, with the symbols of that AAR's own R.txt.
   com.dravotor.R and androidx.cardview.R are committed: they are checked against the table instead,
   and the build fails when one of their ids differs from it.
Usage: android_resources.py <project dir>
"""
import glob
import io
import os
import re
import shutil
import subprocess
import sys
import zipfile

FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
COMMITTED = {"com.dravotor": "src/main/java/com/dravotor/R.java",
             "androidx.cardview": "src/main/java/androidx/cardview/R.java"}


def unpack_classes(aar, dest):
    with zipfile.ZipFile(aar) as z:
        for name in z.namelist():
            if name == "classes.jar" or (name.startswith("libs/") and name.endswith(".jar")):
                with zipfile.ZipFile(io.BytesIO(z.read(name))) as jar:
                    jar.extractall(dest)


def patched(text):
    """What aapt v1 cannot read in the AARs' res, written in the form it reads."""
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item name="\1" type="id"/>', text)
    text = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"\s*/>', r'<attr name="\1"/>', text)
    text = re.sub(r'<attr name="(android:[^"]+)" format="[^"]*"\s*/>', r'<attr name="\1"/>', text)
    return text.replace('"@id/', '"@+id/')


def unpack_res(aar, dest):
    found = False
    with zipfile.ZipFile(aar) as z:
        for name in z.namelist():
            if name.startswith("res/") and not name.endswith("/"):
                found = True
                path = os.path.join(dest, name)
                os.makedirs(os.path.dirname(path), exist_ok=True)
                data = z.read(name)
                if name.endswith(".xml"):
                    data = patched(data.decode("utf-8")).encode("utf-8")
                with open(path, "wb") as f:
                    f.write(data)
    return os.path.join(dest, "res") if found else None


def aar_symbols(aar):
    """The AAR's package and the (type, name) pairs of its R.txt."""
    with zipfile.ZipFile(aar) as z:
        names = z.namelist()
        manifest = z.read("AndroidManifest.xml").decode("utf-8")
        rtxt = z.read("R.txt").decode("utf-8") if "R.txt" in names else ""
    package = re.search(r'package="([^"]+)"', manifest).group(1)
    return package, [tuple(line.split()[1:3]) for line in rtxt.splitlines() if line.strip()]


def read_table(path):
    """aapt's R.txt: {(type, name): value}, value an int or, for a styleable array, a list of ints."""
    table = {}
    for line in open(path):
        parts = line.split(None, 3)
        if len(parts) < 4:
            continue
        kind, rtype, name, value = parts
        if kind == "int[]":
            table[(rtype, name)] = [int(v, 0) for v in re.findall(r"0x[0-9a-fA-F]+|\d+", value)]
        else:
            table[(rtype, name)] = int(value.strip(), 0)
    return table


def write_r(package, symbols, table, gen):
    by_type = {}
    for rtype, name in sorted(set(symbols)):
        if (rtype, name) in table:
            by_type.setdefault(rtype, []).append((name, table[(rtype, name)]))
    lines = [f"package {package};", "", "public final class R {", "    private R() {}"]
    for rtype, fields in sorted(by_type.items()):
        lines.append(f"    public static final class {rtype} {{")
        for name, value in fields:
            if isinstance(value, list):
                lines.append(f"        public static final int[] {name} = {{ {', '.join(hex(v) for v in value)} }};")
            else:
                lines.append(f"        public static final int {name} = {hex(value)};")
        lines.append("    }")
    lines.append("}")
    path = os.path.join(gen, *package.split("."), "R.java")
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, "w") as f:
        f.write("\n".join(lines) + "\n")


def check_committed(base, table):
    """Every committed id that the table holds must be the table's id."""
    wrong = []
    for package, rel in COMMITTED.items():
        rtype = None
        for line in open(os.path.join(base, rel)):
            m = re.search(r"static final class (\w+)", line)
            if m:
                rtype = m.group(1)
                continue
            m = re.search(r"static final int (\w+) = (\d+);", line)
            if m and (rtype, m.group(1)) in table and table[(rtype, m.group(1))] != int(m.group(2)):
                wrong.append(f"{package}.R.{rtype}.{m.group(1)} = {int(m.group(2)):#x}, linked as "
                             f"{table[(rtype, m.group(1))]:#x}")
    return wrong


def main():
    base = os.path.abspath(sys.argv[1])
    target = os.path.join(base, "target")
    main_aars = sorted(glob.glob(os.path.join(target, "aars/main/*.aar")))
    main_names = {os.path.basename(a) for a in main_aars}
    test_aars = [a for a in sorted(glob.glob(os.path.join(target, "aars/test/*.aar")))
                 if os.path.basename(a) not in main_names]

    for aars, dest in ((main_aars, "classes"), (test_aars, "test-classes")):
        for aar in aars:
            unpack_classes(aar, os.path.join(target, dest))

    res_root = os.path.join(target, "aar-res")
    shutil.rmtree(res_root, ignore_errors=True)
    res_dirs = [os.path.join(base, "src/main/res")]
    for aar in main_aars:
        res = unpack_res(aar, os.path.join(res_root, os.path.basename(aar)[:-4]))
        if res:
            res_dirs.append(res)

    aapt_gen = os.path.join(target, "aapt-gen")
    shutil.rmtree(aapt_gen, ignore_errors=True)
    os.makedirs(aapt_gen)
    command = ["aapt", "package", "-f", "-m", "--auto-add-overlay",
               "-M", os.path.join(base, "src/main/AndroidManifest.xml"), "-I", FRAMEWORK,
               "-J", aapt_gen, "--output-text-symbols", aapt_gen,
               "-F", os.path.join(target, "resources.ap_")]
    for res in res_dirs:
        command += ["-S", res]
    subprocess.run(command, check=True)
    table = read_table(os.path.join(aapt_gen, "R.txt"))

    wrong = check_committed(base, table)
    if wrong:
        sys.exit("committed R ids differ from the linked resources:\n  " + "\n  ".join(wrong))

    gen = os.path.join(target, "generated-sources/r")
    shutil.rmtree(gen, ignore_errors=True)
    packages = {}
    for aar in main_aars:
        package, symbols = aar_symbols(aar)
        if package not in COMMITTED and symbols:
            packages.setdefault(package, []).extend(symbols)
    for package, symbols in packages.items():
        write_r(package, symbols, table, gen)

    config = os.path.join(target, "test-classes/com/android/tools/test_config.properties")
    os.makedirs(os.path.dirname(config), exist_ok=True)
    with open(config, "w") as f:
        f.write(f"android_merged_manifest={base}/src/main/AndroidManifest.xml\n"
                f"android_resource_apk={target}/resources.ap_\n"
                "android_custom_package=com.dravotor\n")


if __name__ == "__main__":
    main()
