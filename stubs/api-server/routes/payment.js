// Payment: discount codes, the wallet, online and wallet payments, acceptance of a course's rules.
// Online payment and wallet top-up are billing: their gateway page answers unpaid. Only a test's
// own call (__test/wallet_balance) sets a balance.
'use strict';

module.exports = (routes, {user, page, ok}) => {
    const unauthorized = [401, {status: false, message: 'unauthorized'}];
    const missing = [404, {status: false, message: 'no such item'}];
    // The billing catalog: the trainings that have a price.
    const item = (db, uuid) => {
        const p = db.training_products.find(t => t.uuid === uuid && Number(t.price) > 0);
        return p && {uuid: p.uuid, type: 'training', price: Number(p.price)};
    };
    const wallet = (db, me) => db.payment.wallets[me.uuid] = db.payment.wallets[me.uuid] || {balance: 0, history: []};
    const code = (db, it, text) => db.payment.codes.find(c => c.code === (text || '').trim().toUpperCase()
        && (c.types || ['training']).includes(it.type));
    const discounted = (it, c) => Math.round(it.price * (100 - c.percent) / 100);
    const gateway = (extra, query) => extra.fileUrl.replace(/files\/$/, 'gateway?') + query;

    routes.history_wallet = (f, db, extra) => {
        const me = user(db, f.uuid, f.api_token);
        if (!me) return unauthorized;
        const w = wallet(db, me);
        return ok(Object.assign(page(w.history.slice().reverse(), f.page, 10),
            {balance: String(w.balance), charge_url: gateway(extra, 'wallet=' + me.uuid)}));
    };

    // The code is kept for the user and item, so a wallet payment may use its price.
    routes.apply_discount_code = (f, db) => {
        const me = user(db, f.uuid, f.api_token);
        if (!me) return unauthorized;
        const it = item(db, f.plan_id);
        if (!it) return missing;
        const c = code(db, it, f.code);
        if (!c) return ok({status: false, message: 'کد تخفیف معتبر نیست'});
        db.payment.applied.push({user: me.uuid, item: it.uuid, code: c.code});
        return ok({status: true, message: 'کد تخفیف اعمال شد', percent: c.percent, price: String(discounted(it, c))});
    };

    // An unpaid payment waits at the gateway; nothing here marks it paid.
    routes.submit_payment_online = routes.submit_payment_webinar = (f, db, extra) => {
        const me = user(db, f.uuid, f.api_token);
        if (!me) return unauthorized;
        const it = item(db, f.order_id);
        if (!it) return missing;
        const c = f.coupon_code ? code(db, it, f.coupon_code) : null;
        if (f.coupon_code && !c) return [422, {status: false, message: 'کد تخفیف معتبر نیست'}];
        const payment = {id: 'pay-' + (db.payment.payments.length + 1), user: me.uuid, item: it.uuid,
            amount: c ? discounted(it, c) : it.price, status: 'unpaid'};
        db.payment.payments.push(payment);
        return ok({status: true, message: 'انتقال به درگاه پرداخت', url: gateway(extra, 'payment=' + payment.id)});
    };

    // The price asked must be the item's, or its price under a code this user applied to it.
    routes.submit_payment_wallet = routes.submit_payment_wallet_webinar = (f, db) => {
        const me = user(db, f.uuid, f.api_token);
        if (!me) return unauthorized;
        const it = item(db, f.order_id);
        if (!it) return missing;
        const prices = [it.price].concat(db.payment.applied.filter(a => a.user === me.uuid && a.item === it.uuid)
            .map(a => discounted(it, code(db, it, a.code))));
        const amount = Number(f.price);
        if (!prices.includes(amount)) return [422, {status: false, message: 'مبلغ نادرست است'}];
        if (db.payment.purchases.some(p => p.user === me.uuid && p.item === it.uuid))
            return ok({status: false, message: 'این دوره قبلا خریداری شده است'});
        const w = wallet(db, me);
        if (w.balance < amount) return ok({status: false, message: 'موجودی کیف پول کافی نیست'});
        w.balance -= amount;
        w.history.push({amount: -amount, title: 'خرید ' + it.uuid, date: ''});
        db.payment.purchases.push({user: me.uuid, item: it.uuid, amount});
        // The bought training counts as enrolled.
        (db.training_enrolled[me.uuid] = db.training_enrolled[me.uuid] || []).push(it.uuid);
        return ok({status: true, message: 'خرید با موفقیت انجام شد'});
    };

    // The billing service's page: a payment or a wallet top-up, never paid here.
    routes.gateway = (f, db) => {
        const payment = db.payment.payments.find(p => p.id === f.payment);
        if (!payment && !db.payment.wallets[f.wallet]) return missing;
        return ok({status: false, paid: false, message: 'پرداخت انجام نشد: درگاه پرداخت در دسترس نیست',
            amount: payment ? payment.amount : 0});
    };

    routes.accept_rules = (f, db) => {
        const me = user(db, f.uuid, f.api_token);
        if (!me) return unauthorized;
        if (!f.product_uuid) return [422, {status: false, message: 'product_uuid is required'}];
        const mine = db.payment.rules_accepted[me.uuid] = db.payment.rules_accepted[me.uuid] || [];
        if (!mine.includes(f.product_uuid)) mine.push(f.product_uuid);
        return ok({status: true, message: 'قوانین پذیرفته شد'});
    };

    // A test's own call: sets a user's wallet balance.
    routes['__test/wallet_balance'] = (f, db) => {
        const me = db.users.find(u => u.uuid === f.uuid);
        if (!me) return missing;
        wallet(db, me).balance = Number(f.balance) || 0;
        return ok({status: true});
    };
};
