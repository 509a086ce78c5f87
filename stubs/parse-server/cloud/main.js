// Stand-in backend's cloud code: the coin, daily bonus and redeem functions that the app calls,
// each on the signed-in user.
const DAILY_BONUS = 10;
const GEMS_PER_UNIT = 5000;
const TIERS = [1, 2, 5];

function signedIn(request) {
  if (!request.user) {
    throw new Parse.Error(Parse.Error.INVALID_SESSION_TOKEN, 'Please sign in.');
  }
  return request.user;
}

Parse.Cloud.beforeSave(Parse.User, (request) => {
  if (!request.original) {
    request.object.set('coin', 0);
  }
});

Parse.Cloud.define('addcoin', async (request) => {
  const user = signedIn(request);
  user.increment('coin', request.params.coin);
  return user.save(null, { useMasterKey: true });
});

Parse.Cloud.define('adddaily', async (request) => {
  const user = signedIn(request);
  const today = new Date().toISOString().slice(0, 10);
  if (user.get('daily') === today) {
    throw new Parse.Error(Parse.Error.SCRIPT_FAILED, 'Daily bonus already claimed today.');
  }
  user.set('daily', today);
  user.increment('coin', DAILY_BONUS);
  return user.save(null, { useMasterKey: true });
});

Parse.Cloud.define('redeem', async (request) => {
  const user = signedIn(request);
  const { amount, type, country, email } = request.params;
  const gems = amount * GEMS_PER_UNIT;
  if (!TIERS.includes(amount) || user.get('coin') < gems) {
    throw new Parse.Error(Parse.Error.SCRIPT_FAILED, 'Not enough coins.');
  }
  user.increment('coin', -gems);
  await user.save(null, { useMasterKey: true });
  const redeem = new Parse.Object('Redeem');
  await redeem.save({ type, amount, gems, email, country, status: 'PENDING', user },
    { useMasterKey: true });
  return user;
});
