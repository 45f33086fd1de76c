"""Readies the unzipped AARs of the build folder (argv[1]) for Debian's old aapt.

res: copies each AAR's res into aar-res/NAME with what that aapt can't read rewritten (id and
fraction values, Material's macros, format on android: attrs, android:lStar, forward @id in
layouts), leaving out the -v30 and newer folders (its framework is API 29) and translations.
R: with "R", opens the app's R (nested classes not final, plus the field
styleable.ColorStateListItem_android_lStar), and writes for each AAR package a small R whose nested
classes extend the app's.
"""
import os
import re
import shutil
import sys

build = sys.argv[1]
aars = sorted(d for d in os.listdir(os.path.join(build, "aar")) if os.path.isdir(os.path.join(build, "aar", d)))


def newer_than_29(folder):
    match = re.search(r"-v(\d+)$", folder)
    return bool(match) and int(match.group(1)) > 29


def translation(folder):
    return re.match(r"^[a-z]+-(b\+[A-Za-z+]+|[a-z]{2,3}(-r[A-Z]{2})?)(-|$)", folder) is not None


def res_copies():
    macros = {}
    for name in aars:
        values = os.path.join(build, "aar", name, "res", "values")
        for file in os.listdir(values) if os.path.isdir(values) else []:
            text = open(os.path.join(values, file), encoding="utf-8").read()
            macros.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text))
    for name in aars:
        src = os.path.join(build, "aar", name, "res")
        dst = os.path.join(build, "aar-res", name)
        if os.path.isdir(dst) or not os.path.isdir(src):
            continue
        for folder in os.listdir(src):
            if newer_than_29(folder) or translation(folder):
                continue
            os.makedirs(os.path.join(dst, folder), exist_ok=True)
            for file in os.listdir(os.path.join(src, folder)):
                path = os.path.join(src, folder, file)
                out = os.path.join(dst, folder, file)
                if not file.endswith(".xml"):
                    shutil.copy(path, out)
                    continue
                text = open(path, encoding="utf-8").read()
                text = re.sub(r'<macro name="[^"]+">[^<]*</macro>\s*', "", text)
                text = re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: macros[m.group(1)], text)
                text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
                text = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', text)
                text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item type="dimen" name="\1">\2</item>', text)
                text = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r"\1", text)
                text = re.sub(r'<attr format="[^"]*"\s+(name="android:)', r"<attr \1", text)
                text = re.sub(r'\s*android:lStar="[^"]*"', "", text)
                text = re.sub(r'\s*<item name="android:lStar">[^<]*</item>', "", text)
                text = re.sub(r'\s*<attr name="android:lStar"\s*/>', "", text)
                if folder.startswith("layout"):
                    text = text.replace('"@id/', '"@+id/')
                open(out, "w", encoding="utf-8").write(text)


def library_r():
    app_r = os.path.join(build, "generated-sources", "r", "com", "dratero", "shop", "R.java")
    text = open(app_r, encoding="utf-8").read().replace("public static final class", "public static class")
    if "ColorStateListItem_android_lStar" not in text:
        text = re.sub(r"( *)public static final int ColorStateListItem_lStar = (\d+);",
                      r"\1public static final int ColorStateListItem_android_lStar = \2;\n\g<0>", text)
    open(app_r, "w", encoding="utf-8").write(text)
    packages = {}
    for name in aars:
        rtxt = os.path.join(build, "aar", name, "R.txt")
        if not os.path.isfile(rtxt) or os.path.getsize(rtxt) == 0:
            continue
        manifest = open(os.path.join(build, "aar", name, "AndroidManifest.xml"), encoding="utf-8").read()
        package = re.search(r'package="([^"]+)"', manifest).group(1)
        types = {line.split()[1] for line in open(rtxt, encoding="utf-8") if line.strip()}
        packages.setdefault(package, set()).update(types)
    for package, types in packages.items():
        if package == "com.dratero.shop":
            continue
        folder = os.path.join(build, "generated-sources", "r", *package.split("."))
        os.makedirs(folder, exist_ok=True)
        body = "".join(
            f"    public static class {t} extends com.dratero.shop.R.{t} {{}}\n" for t in sorted(types))
        open(os.path.join(folder, "R.java"), "w", encoding="utf-8").write(
            f"package {package};\n\npublic final class R {{\n{body}}}\n")


if sys.argv[2:] == ["R"]:
    library_r()
else:
    res_copies()
