package DraneZo;

/** The base of a transaction's state. */
abstract class TransactionBase
{
}
