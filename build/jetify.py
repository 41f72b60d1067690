#!/usr/bin/env python3
"""Points the class files of old libraries at AndroidX (as the Android build's jetifier does): every
android.support (and android.arch) class that a class file names is renamed to the AndroidX class of the
same name found in the class folder. usage: jetify.py <classes dir>"""
import os, re, struct, sys

ROOT = sys.argv[1]
OLD = re.compile(rb"android/(?:support|arch)/[\w/$]+")


def androidx_index():
    index = {}
    base = os.path.join(ROOT, "androidx")
    for d, _, fs in os.walk(base):
        for f in fs:
            if f.endswith(".class"):
                name = os.path.relpath(os.path.join(d, f), ROOT)[:-6]
                index.setdefault(name.rsplit("/", 1)[1], []).append(name)
    return index


def rename(old, index):
    simple = old.rsplit(b"/", 1)[1].decode()
    hits = index.get(simple, [])
    if len(hits) == 1:
        return hits[0].encode()
    if hits:  # the same simple name in several packages: take the one whose package ends alike
        tail = old.decode().split("/")[-2]
        for h in hits:
            if h.split("/")[-2] == tail:
                return h.encode()
        return sorted(hits)[0].encode()
    return old


def jetify(path, index):
    data = open(path, "rb").read()
    if not OLD.search(data):
        return False
    out = bytearray(data[:10])
    count = struct.unpack(">H", data[8:10])[0]
    pos, i = 10, 1
    sizes = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}
    while i < count:
        tag = data[pos]
        if tag == 1:
            n = struct.unpack(">H", data[pos + 1:pos + 3])[0]
            s = OLD.sub(lambda m: rename(m.group(0), index), data[pos + 3:pos + 3 + n])
            out += bytes([1]) + struct.pack(">H", len(s)) + s
            pos += 3 + n
        else:
            out += data[pos:pos + 1 + sizes[tag]]
            pos += 1 + sizes[tag]
        i += 2 if tag in (5, 6) else 1
    out += data[pos:]
    open(path, "wb").write(bytes(out))
    return True


if __name__ == "__main__":
    index = androidx_index()
    done = 0
    for d, _, fs in os.walk(ROOT):
        if os.path.relpath(d, ROOT).startswith(("androidx", "android/")):
            continue
        for f in fs:
            if f.endswith(".class"):
                done += jetify(os.path.join(d, f), index)
    print("jetify: %d class files renamed to AndroidX" % done)
