// Discussions of a product: lists (all, mine), search, one discussion with its answers, votes,
// delete, poll visits and voice messages sent as uploads.
'use strict';

module.exports = (routes, {rejected, user, page, ok, today}) => {
    const unauthorized = [401, {status: false, message: 'unauthorized'}];

    function author(db, uuid) {
        const u = (db.users || []).find(x => x.uuid === uuid) || {uuid, name: '', family: ''};
        return {uuid: u.uuid, name: u.name, family: u.family, avatar: 'avatar/' + u.uuid + '.png'};
    }

    function counts(d) {
        const votes = Object.values(d.votes);
        return {likes_count: votes.filter(v => v === 1).length, dislikes_count: votes.filter(v => v === -1).length};
    }

    // A discussion as the app reads it, seen by the user me (or a visitor).
    function row(db, d, me) {
        return Object.assign({uuid: d.uuid, description: d.description, created_at: d.created_at, user: author(db, d.user_uuid),
            file: d.file, answers_count: d.answers.length, vote_status: me ? d.votes[me.uuid] || 0 : 0}, counts(d));
    }

    function forProduct(db, f) {
        return db.discussions.filter(d => d.product_uuid === (f.product_uuid || f.webinar_uuid)).slice().reverse();
    }

    function listAnswer(db, list, f, me) {
        const p = page(list, f.page, db.discuss_per_page);
        const poll = db.discuss_polls.find(x => x.product_uuid === f.product_uuid);
        return ok({data: p.data.map(d => row(db, d, me)), meta: p.meta, max_upload_size: db.app.max_upload_size,
            poll: poll ? {poll_id: poll.poll_id, link: poll.link, status: !!me && !poll.seen_by.includes(me.uuid)} : null});
    }

    // type 2: every discussion of the product; type 3: the user's own (none for a visitor).
    routes.get_question = (f, db) => {
        const me = user(db, f.uuid, f.api_token);
        if (rejected(db, f.uuid, f.api_token)) return unauthorized;
        const list = forProduct(db, f).filter(d => f.type !== '3' || (me && d.user_uuid === me.uuid));
        return listAnswer(db, list, f, me);
    };

    routes.get_discuss_search = (f, db) => {
        const rejection = rejected(db, f.uuid, f.api_token);
        if (rejection) return rejection;
        const key = (f.key || '').toLowerCase();
        const list = forProduct(db, f).filter(d => d.description.toLowerCase().includes(key));
        return listAnswer(db, list, f, user(db, f.uuid, f.api_token));
    };

    routes.get_discuss_single = (f, db) => {
        const rejection = rejected(db, f.uuid, f.api_token);
        if (rejection) return rejection;
        const d = db.discussions.find(x => x.uuid === f.message_uuid);
        if (!d) return [404, {status: false, message: 'no such discussion'}];
        const me = user(db, f.uuid, f.api_token);
        const answers = d.answers.map(a => ({uuid: a.uuid, description: a.description, created_at: a.created_at, user: author(db, a.user_uuid)}));
        return ok({data: Object.assign(row(db, d, me), {answers})});
    };

    // option 1 likes, -1 dislikes; giving the same vote again takes it back.
    routes.submit_vote = (f, db) => {
        const me = user(db, f.uuid, f.api_token);
        if (!me) return unauthorized;
        const d = db.discussions.find(x => x.uuid === f.option_id);
        if (!d) return [404, {status: false, message: 'no such discussion'}];
        const option = Number(f.option);
        if (d.votes[me.uuid] === option) delete d.votes[me.uuid];
        else d.votes[me.uuid] = option;
        return ok(Object.assign({vote: d.votes[me.uuid] || 0}, counts(d)));
    };

    routes.messageTitleDestroy = (f, db) => {
        const me = user(db, f.uuid, f.api_token);
        if (!me) return unauthorized;
        const d = db.discussions.find(x => x.uuid === f.message_uuid);
        if (!d) return [404, {status: false, message: 'no such discussion'}];
        if (d.user_uuid !== me.uuid) return ok({status: false, message: 'فقط پیام‌های خودتان را می‌توانید حذف کنید'});
        db.discussions = db.discussions.filter(x => x !== d);
        return ok({status: true, message: 'deleted'});
    };

    routes.setPollHistory = (f, db) => {
        const me = user(db, f.uuid, f.api_token);
        if (!me) return unauthorized;
        const poll = db.discuss_polls.find(x => x.poll_id === Number(f.poll_id));
        if (!poll) return [404, {status: false, message: 'no such poll'}];
        if (!poll.seen_by.includes(me.uuid)) poll.seen_by.push(me.uuid);
        return ok({vote: 0, likes_count: 0, dislikes_count: 0});
    };

    // A voice message (type 2) sent as a file: stored as a new discussion of the product, dated today.
    routes.upload_message = (f, db, {files}) => {
        const me = user(db, f.uuid, f.api_token);
        if (!me) return unauthorized;
        const file = files.file;
        if (!file || !file.size) return [422, {status: false, message: 'file is required'}];
        if (file.size > db.app.max_upload_size) return [422, {status: false, message: 'file is too large'}];
        db.discuss_sent = (db.discuss_sent || 0) + 1;
        const uuid = 'ds-v' + db.discuss_sent;
        // Its file is kept as sent and served at its path under /files/ (server.js).
        db.uploads['discuss/' + uuid + '.mp3'] = file;
        db.discussions.push({uuid, product_uuid: f.product_uuid || f.webinar_uuid, user_uuid: me.uuid, created_at: today(),
            description: 'پیام صوتی (' + file.size + ' بایت)', file: {type: Number(f.type), path: 'discuss/' + uuid + '.mp3'}, votes: {}, answers: []});
        return ok({status: true, message: 'ارسال شد', data: {uuid}});
    };
};
