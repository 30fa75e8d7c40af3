/*
 * Captures an AdLayout and a script string so that running it later passes both to
 * AdLayout.access$000.
 */
package unnamed;

class EvalRunnable implements Runnable {
    final AdLayout owner;
    final String script;

    EvalRunnable(AdLayout owner, String javaScript) {
        this.owner = owner;
        this.script = javaScript;
    }

    @Override
    public void run() {
        AdLayout.access$000(this.owner, this.script);
    }
}
