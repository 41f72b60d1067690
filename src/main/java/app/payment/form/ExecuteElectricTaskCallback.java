package app.payment.form;

import p.f.a.a.k.a;

public class ExecuteElectricTaskCallback implements a {
    public final BankAddFragment.ConnectBankTask owner;

    public ExecuteElectricTaskCallback(BankAddFragment.ConnectBankTask owner) {
        this.owner = owner;
    }

    @Override
    public void a() {
        // The new task is stored on outer before it runs, replacing any earlier one.
        owner.outer.registerOnlineTask = owner.outer.new RegisterOnlineTask(owner.account);
        owner.outer.registerOnlineTask.execute();
    }
}
