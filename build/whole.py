#!/usr/bin/env python3
"""Compiles the whole tree (src/main/java, stubs/ and the generated sources) against the build's class
path and prints the number of errors for each part of ../shared/parts.txt.

usage: python3 build/whole.py [--aapt] [--only PATH...] [--update-excludes]
Run `mvn -q generate-sources` once first (it writes target/jars.cp, unpacks the AARs and makes R).
--aapt runs aapt again over res/ (a new R) before compiling.
--only PATH... compiles the files below those paths of src/main/java (others are read through the
source path) and prints their errors only, to target/errors-<pid>.txt and the screen.
--update-excludes also finds the files that compile together with no error (no file among them refers
to a file with an error) and writes all other files to the <excludes> list of pom.xml.
"""
import collections, fcntl, os, re, subprocess, sys, tempfile, time

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SRC = os.path.join(ROOT, "src/main/java")
T = os.path.join(ROOT, "target")
STUBS = os.path.join(ROOT, "stubs")


def rel(f):
    return os.path.relpath(f, SRC if f.startswith(SRC + "/") else STUBS)
ERR = re.compile(r"^(/[^:]+\.(?:java|kt)):\d+: error:", re.M)


def sources(root):
    out = []
    for d, _, fs in os.walk(root):
        out += [os.path.join(d, f) for f in fs if f.endswith(".java")]
    return sorted(out)


def generated():
    out = []
    for sub in ("generated-sources/r", "generated-sources/protobuf/java", "generated-sources/protobuf"):
        p = os.path.join(T, sub)
        if os.path.isdir(p):
            out += [f for f in sources(p) if f not in out]
    return out


def classpath():
    cp = open(os.path.join(T, "jars.cp")).read().strip()
    return os.path.join(T, "classes") + ":" + cp


def lock(exclusive):
    """Several people may build in one checkout: aapt runs alone, and at most three javac at a time.
    A waiting aapt goes first: it holds the gate while it waits, and a javac passes the gate to start."""
    gate = open(os.path.join(T, ".gate.lock"), "a")
    fcntl.flock(gate, fcntl.LOCK_EX)
    base = open(os.path.join(T, ".build.lock"), "a")
    if exclusive:
        fcntl.flock(base, fcntl.LOCK_EX)
        return [gate, base]
    fcntl.flock(base, fcntl.LOCK_SH)
    gate.close()
    while True:
        for i in range(3):
            slot = open(os.path.join(T, ".javac%d.lock" % i), "a")
            try:
                fcntl.flock(slot, fcntl.LOCK_EX | fcntl.LOCK_NB)
                return [base, slot]
            except OSError:
                slot.close()
        time.sleep(2)


def aapt():
    held = lock(True)
    pkgs = re.search(r"<r.packages>(.*?)</r.packages>", open(os.path.join(ROOT, "pom.xml")).read()).group(1)
    subprocess.run(["bash", os.path.join(ROOT, "build/aapt.sh"), ROOT, T, os.path.join(T, "aar-main.cp"),
                    os.path.join(T, "aar-all.cp"), "/usr/share/android-framework-res/framework-res.apk", pkgs],
                   check=True)
    del held


def javac(files, sourcepath):
    held = lock(False)
    cp = classpath()
    lombok = [p for p in cp.split(":") if "/lombok-" in p]
    with tempfile.TemporaryDirectory() as out, tempfile.NamedTemporaryFile("w", suffix=".txt") as args:
        args.write("\n".join('"%s"' % f for f in files))
        args.flush()
        cmd = ["javac", "-J-Xmx4g" if "--only" in sys.argv else "-J-Xmx6g", "-encoding", "UTF-8", "-source", "8", "-target", "8", "-nowarn",
               "-Xmaxerrs", "10000000", "-XDshould-stop.ifError=FLOW", "-implicit:none", "-d", out,
               "-cp", cp, "-sourcepath", sourcepath]
        cmd += ["-processorpath", lombok[0]] if lombok else ["-proc:none"]
        r = subprocess.run(cmd + ["@" + args.name], capture_output=True, text=True)
    del held
    log = r.stdout + r.stderr
    if r.returncode and not ERR.search(log):
        sys.exit("javac failed:\n" + log[-3000:])
    return log


def parts():
    rules = []
    path = os.path.join(ROOT, "..", "shared", "parts.txt")
    for line in open(path):
        line = line.split("#")[0].split()
        if len(line) == 2:
            rules.append(line)
    rules.sort(key=lambda r: -len(r[0]))
    return rules


def part_of(f, rules):
    if not f.startswith(SRC + "/"):
        return "stubs" if f.startswith(STUBS + "/") else "generated"
    rel = os.path.relpath(f, SRC)
    for prefix, part in rules:
        if rel.startswith(prefix):
            return part
    return "other"


def only(paths):
    files = []
    for p in paths:
        p = os.path.join(SRC, p)
        files += sources(p) if os.path.isdir(p) else [p]
    log = javac(files + generated(), SRC + ":" + STUBS)
    blocks = re.split(r"(?m)^(?=/)", log)
    mine = [b for b in blocks if any(b.startswith(f + ":") for f in files)]
    out = os.path.join(T, "errors-%d.txt" % os.getpid())
    open(out, "w").write("".join(mine))
    sys.stdout.write("".join(mine))
    print("%d errors in %d of %d files (%s)" % (len(mine), len({b.split(":")[0] for b in mine}), len(files), out))


def main():
    os.makedirs(os.path.join(T, "empty-sourcepath"), exist_ok=True)
    if "--aapt" in sys.argv:
        aapt()
    if "--only" in sys.argv:
        return only(sys.argv[sys.argv.index("--only") + 1:])
    files = sources(SRC) + sources(STUBS)
    gen = generated()
    log = javac(files + gen, SRC + ":" + STUBS)
    open(os.path.join(T, "whole-errors.txt"), "w").write(log)
    rules = parts()
    errors = collections.Counter()
    bad = set()
    for m in ERR.finditer(log):
        f = m.group(1)
        bad.add(f)
        errors[part_of(f, rules)] += 1
    count = collections.Counter(part_of(f, rules) for f in files)
    badfiles = collections.Counter(part_of(f, rules) for f in bad)
    print("%-12s %8s %8s %8s" % ("part", "errors", "files", "w/ error"))
    for p in sorted(set(count) | set(errors)):
        print("%-12s %8d %8d %8d" % (p, errors[p], count[p], badfiles[p]))
    print("%-12s %8d %8d %8d" % ("total", sum(errors.values()), len(files), len(bad)))
    if "--update-excludes" in sys.argv:
        update_excludes(files, gen, bad)


def references(files):
    """For each file, the files of the tree that it may refer to: by import, by full name, or by the
    simple name of a class of its own package or of a package it imports whole (a word match: it may
    see more references than there are, never fewer)."""
    by_pkg, by_fqcn, text = collections.defaultdict(dict), {}, {}
    for f in files:
        t = open(f, encoding="utf-8", errors="replace").read()
        m = re.search(r"^\s*package\s+([\w.]+)\s*;", t, re.M)
        pkg = m.group(1) if m else ""
        names = {re.sub(r"\.\d+$", "", os.path.basename(f)[:-5])}
        names |= set(re.findall(r"^(?:(?:public|final|abstract)\s+)*(?:class|interface|enum|@interface)\s+(\w+)", t, re.M))
        for name in names:
            by_pkg[pkg][name] = f
            by_fqcn[(pkg + "." if pkg else "") + name] = f
        text[f] = (pkg, t)
    refs = {}
    for f, (pkg, t) in text.items():
        words = set(re.findall(r"[A-Za-z_$][\w$]*", t))
        out = {g for n, g in by_pkg[pkg].items() if n in words}
        for imp in re.findall(r"^\s*import\s+(?:static\s+)?([\w.]+(?:\.\*)?)\s*;", t, re.M):
            if imp.endswith(".*"):
                out |= {g for n, g in by_pkg.get(imp[:-2], {}).items() if n in words}
                imp = imp[:-2]
            while imp:
                if imp in by_fqcn:
                    out.add(by_fqcn[imp])
                    break
                imp = imp.rpartition(".")[0]
        for q in re.findall(r"\b(?:[a-z_][\w]*\.)+[A-Z][\w]*", t):
            if q in by_fqcn:
                out.add(by_fqcn[q])
        out.discard(f)
        refs[f] = out
    return refs


def missing_classes(log, files):
    """javac names a class that it can't find by its full name only once: every file that writes
    that name fails too."""
    names = set(re.findall(r"symbol: +class (\w+)\n +location: package ([\w.]+)", log))
    names = {p + "." + c for c, p in names}
    if not names:
        return set()
    pattern = re.compile(r"\b(" + "|".join(re.escape(n) for n in names) + r")\b")
    return {f for f in files if pattern.search(open(f, encoding="utf-8", errors="replace").read())}


def update_excludes(files, gen, bad):
    bad = set(bad) | missing_classes(open(os.path.join(T, "whole-errors.txt")).read(), files)
    refs = references(files)
    users = collections.defaultdict(set)
    for f, gs in refs.items():
        for g in gs:
            users[g].add(f)
    bad, todo = set(bad), list(bad)
    while todo:
        for u in users[todo.pop()]:
            if u not in bad:
                bad.add(u)
                todo.append(u)
    good = [f for f in files if f not in bad]
    while True:
        log = javac(good + gen, os.path.join(T, "empty-sourcepath"))
        worse = {m.group(1) for m in ERR.finditer(log)}
        if not worse:
            break
        if not worse & set(good):
            sys.exit("errors outside src/main/java:\n" + log[:3000])
        worse |= missing_classes(log, good)
        todo = list(worse & set(good))
        bad |= worse
        while todo:
            for u in users[todo.pop()]:
                if u not in bad:
                    bad.add(u)
                    todo.append(u)
        good = [f for f in files if f not in bad]
    keep = {rel(f) for f in good}
    out = sorted(rel(f) for f in files if rel(f) not in keep)
    # a folder whose files are all left out is written as one pattern
    lines, done = [], set()
    dirs = collections.defaultdict(list)
    for name in [rel(f) for f in files]:
        d = os.path.dirname(name)
        while True:
            dirs[d].append(name)
            if not d:
                break
            d = os.path.dirname(d)
    for name in out:
        if name in done:
            continue
        d, top = os.path.dirname(name), None
        while d:
            if all(x not in keep for x in dirs[d]):
                top = d
            d = os.path.dirname(d)
        if top:
            lines.append(top + "/**")
            done.update(dirs[top])
        else:
            lines.append(name)
            done.add(name)
    pom = open(os.path.join(ROOT, "pom.xml")).read()
    body = "".join("            <exclude>%s</exclude>\n" % l for l in lines)
    pom = re.sub(r"(<excludes>\n).*?(\s*</excludes>)", lambda m: m.group(1) + body.rstrip("\n") + m.group(2),
                 pom, count=1, flags=re.S)
    open(os.path.join(ROOT, "pom.xml"), "w").write(pom)
    print("in the build: %d files; left out: %d files in %d patterns" % (len(good), len(out), len(lines)))


if __name__ == "__main__":
    main()
