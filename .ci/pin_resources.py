#!/usr/bin/env python3
"""Writes src/main/res/values/public.xml (and ids.xml) so that aapt gives every resource that
res/ defines the id it has in the committed com.sollavik.easytax.R. Run after adding resources."""
import os, re, sys

ROOT = os.path.join(os.path.dirname(os.path.abspath(__file__)), "..")
RES = os.path.join(ROOT, "src/main/res")
R_JAVA = os.path.join(ROOT, "src/main/java/com/sollavik/easytax/R.java")

committed, cls = {}, None
for line in open(R_JAVA, encoding="utf-8"):
    m = re.search(r"class (\w+) \{", line)
    if m and m.group(1) != "R":
        cls = m.group(1)
    m = re.search(r"int (\w+) = (0x[0-9a-fA-F]+);", line)
    if m:
        committed[(cls, m.group(1))] = m.group(2)

defined, ids = set(), set()
VALUE_TAGS = {"string": "string", "string-array": "array", "integer-array": "array", "array": "array",
              "color": "color", "dimen": "dimen", "style": "style", "attr": "attr", "integer": "integer",
              "bool": "bool", "drawable": "drawable"}
for folder in sorted(os.listdir(RES)):
    rtype = folder.split("-")[0]
    for name in sorted(os.listdir(os.path.join(RES, folder))):
        path = os.path.join(RES, folder, name)
        text = open(path, encoding="utf-8", errors="ignore").read() if name.endswith(".xml") else ""
        ids.update(re.findall(r'"@\+id/(\w+)"', text))
        if rtype != "values":
            defined.add((rtype, name.split(".")[0]))
        elif name not in ("public.xml", "ids.xml"):
            for tag, nm in re.findall(r"<([\w-]+)\s[^>]*?name=\"([\w.]+)\"", text):
                if tag == "item":
                    continue
                if tag in VALUE_TAGS:
                    defined.add((VALUE_TAGS[tag], nm.replace(".", "_")))
            for nm in re.findall(r'<item\s+type="id"\s+name="(\w+)"', text):
                defined.add(("id", nm))
for i in ids:
    defined.add(("id", i))

missing = sorted(k for k in defined if k not in committed)
if missing:
    print("not in the committed R (would get an unpinned id):", missing, file=sys.stderr)
    sys.exit(1)
with open(os.path.join(RES, "values/ids.xml"), "w", encoding="utf-8") as f:
    f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
    for i in sorted(ids):
        f.write('    <item type="id" name="%s"/>\n' % i)
    f.write("</resources>\n")
with open(os.path.join(RES, "values/public.xml"), "w", encoding="utf-8") as f:
    f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
    for t, n in sorted(defined):
        f.write('    <public type="%s" name="%s" id="%s"/>\n' % (t, n, committed[(t, n)]))
    f.write("</resources>\n")
